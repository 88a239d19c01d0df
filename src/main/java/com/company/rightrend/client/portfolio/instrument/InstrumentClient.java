/*
 * Converts between Instrument objects and InstrumentProto messages around an InstrumentStub, so
 * callers of get, list, create, update and delete never see the wire types. Create and update send
 * instrument.toMessage() and return a new Instrument built from the server's reply, not the
 * argument they were given.
 */
package com.company.rightrend.client.portfolio.instrument;

import com.company.portfolio.instrument.Instrument;
import com.company.portfolio.rpc.InstrumentProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class InstrumentClient implements Serializable {

  private InstrumentStub stub;

  public static InstrumentClient newBlockingStub(Channel channel) {
    return new InstrumentClient(channel);
  }

  /**
   * Creates no stub, so any method called on this instance dereferences a null field.
   */
  public InstrumentClient() {
  }

  public InstrumentClient(Channel channel) {
    this.stub = new InstrumentStub(channel);
  }

  public Instrument getInstrument(long id) {
    final InstrumentProto.Instrument message = stub.getInstrument(id);
    return new Instrument(message);
  }

  public List<Instrument> listInstruments() {
    // Each reply message becomes a new Instrument in a freshly collected list.
    return stub.listInstruments().stream().map(Instrument::new).collect(Collectors.toList());
  }

  public Instrument createInstrument(Instrument instrument) {
    final InstrumentProto.Instrument message = stub.createInstrument(instrument.toMessage());
    return new Instrument(message);
  }

  public Instrument updateInstrument(Instrument instrument) {
    final InstrumentProto.Instrument message = stub.updateInstrument(instrument.toMessage());
    return new Instrument(message);
  }

  public void deleteInstrument(long id) {
    stub.deleteInstrument(id);
  }

}
