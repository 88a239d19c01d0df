/*
 * Sends one blocking gRPC request per method to InstrumentService over a stored Channel, building
 * a fresh InstrumentServiceBlockingStub each time and returning the reply messages unchanged to
 * InstrumentClient. Get and delete build their requests from a bare id, list uses an empty
 * request, and create and update wrap a whole InstrumentProto.Instrument.
 */
package com.company.rightrend.client.portfolio.instrument;

import com.company.portfolio.rpc.InstrumentProto;
import com.company.portfolio.rpc.InstrumentServiceGrpc;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;

public class InstrumentStub implements Serializable {

  /**
   * The only state in the class; it is null after the no-arg constructor, and every method still
   * passes it to newBlockingStub.
   */
  private Channel channel;

  public static InstrumentStub newBlockingStub(Channel channel) {
    return new InstrumentStub(channel);
  }

  public InstrumentStub() {
  }

  public InstrumentStub(Channel channel) {
    this.channel = channel;

  }

  public InstrumentProto.Instrument getInstrument(long id) {
    final InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = InstrumentServiceGrpc.newBlockingStub(channel);
    final InstrumentProto.GetInstrumentRequest request = InstrumentProto.GetInstrumentRequest.newBuilder().setId(id).build();
    // Blocks the calling thread until the server replies or gRPC throws on failure.
    final InstrumentProto.Instrument message = stub.getInstrument(request);
    return message;
  }

  public List<InstrumentProto.Instrument> listInstruments() {
    final InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = InstrumentServiceGrpc.newBlockingStub(channel);
    // No field is set on the list request, so every call sends the same message.
    final InstrumentProto.ListInstrumentsRequest request = InstrumentProto.ListInstrumentsRequest.newBuilder().build();
    final InstrumentProto.ListInstrumentsResponse response = stub.listInstruments(request);
    // Reads the repeated field as it is; an empty response gives an empty list, not null.
    final List<InstrumentProto.Instrument> messages = response.getInstrumentsList();
    return messages;
  }

  public InstrumentProto.Instrument createInstrument(InstrumentProto.Instrument instrument) {
    final InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = InstrumentServiceGrpc.newBlockingStub(channel);
    final InstrumentProto.CreateInstrumentRequest request = InstrumentProto.CreateInstrumentRequest.newBuilder().setInstrument(instrument).build();
    final InstrumentProto.Instrument message = stub.createInstrument(request);
    return message;
  }

  public InstrumentProto.Instrument updateInstrument(InstrumentProto.Instrument instrument) {
    final InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = InstrumentServiceGrpc.newBlockingStub(channel);
    final InstrumentProto.UpdateInstrumentRequest request = InstrumentProto.UpdateInstrumentRequest.newBuilder().setInstrument(instrument).build();
    final InstrumentProto.Instrument message = stub.updateInstrument(request);
    return message;
  }

  public void deleteInstrument(long id) {
    final InstrumentServiceGrpc.InstrumentServiceBlockingStub stub = InstrumentServiceGrpc.newBlockingStub(channel);
    final InstrumentProto.DeleteInstrumentRequest request = InstrumentProto.DeleteInstrumentRequest.newBuilder().setId(id).build();
    // The reply is ignored; only an exception signals that the delete failed.
    stub.deleteInstrument(request);
  }

}
