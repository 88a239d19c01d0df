/*
 * Immutable copy of an Instrument message's id, name and exchange id. toMessage rebuilds all
 * three, so an update made through toBuilder keeps the exchange id.
 */
package com.company.portfolio.instrument;

import com.company.portfolio.rpc.InstrumentProto;

/**
 * An instrument traded on an exchange, as the Instrument message holds it.
 */
public class Instrument {

  private final long id;
  private final String name;
  /**
   * Id of the exchange; a message that never set it yields 0, as protobuf defaults unset numbers.
   */
  private final long exchangeId;

  public Instrument(InstrumentProto.Instrument message) {
    this.id = message.getId();
    this.name = message.getName();
    this.exchangeId = message.getExchangeId();
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public long getExchangeId() {
    return exchangeId;
  }

  public InstrumentProto.Instrument toMessage() {
    return InstrumentProto.Instrument.newBuilder().setId(id).setName(name).setExchangeId(exchangeId).build();
  }

}
