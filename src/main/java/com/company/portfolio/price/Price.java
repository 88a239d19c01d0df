/*
 * Immutable copy of a Price message. The Timestamp becomes a LocalDateTime through TimeUtil on the
 * way in and turns back in toMessage. Both steps use UTC, so a round trip keeps the exact moment,
 * nanoseconds included.
 */
package com.company.portfolio.price;

import com.company.aion.grpc.TimeUtil;
import com.company.rightrend.portfolio.rpc.PriceProto;

import java.time.LocalDateTime;

/**
 * The price of an instrument at a date-time, as the Price message holds it; the date-time is UTC.
 */
public class Price {

  private final long id;
  private final long instrumentId;
  /**
   * A binary double; 101.25 or 11.25 are exact, but decimal values such as 0.1 are not.
   */
  private final double value;
  private final LocalDateTime dateTime;

  public Price(PriceProto.Price message) {
    this.id = message.getId();
    this.instrumentId = message.getInstrumentId();
    this.value = message.getValue();
    // An unset timestamp reads as the default Timestamp, zero seconds, so dateTime becomes the
    // epoch itself.
    this.dateTime = TimeUtil.getLocalDateTime(message.getTimestamp());
  }

  public long getId() {
    return id;
  }

  public long getInstrumentId() {
    return instrumentId;
  }

  public double getValue() {
    return value;
  }

  public LocalDateTime getDateTime() {
    return dateTime;
  }

  public PriceProto.Price toMessage() {
    return PriceProto.Price.newBuilder()
        .setId(id)
        .setInstrumentId(instrumentId)
        .setValue(value)
        .setTimestamp(TimeUtil.getTimestamp(dateTime))
        .build();
  }

}
