/*
 * Both conversions go through a UTC Instant and are inverses, so seconds and nanos survive a round
 * trip.
 */
package com.company.aion.grpc;

import com.google.protobuf.Timestamp;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * Converts between LocalDateTime and protobuf Timestamp, reading every LocalDateTime as UTC.
 */
public final class TimeUtil {

  private TimeUtil() {
  }

  public static Timestamp getTimestamp(LocalDateTime dateTime) {
    // Reading as UTC means one day past the epoch gives exactly 86,400 seconds whatever the
    // machine's zone.
    final Instant instant = dateTime.toInstant(ZoneOffset.UTC);
    // getNano is always within 0 to 999,999,999, the range Timestamp nanos accepts.
    return Timestamp.newBuilder().setSeconds(instant.getEpochSecond()).setNanos(instant.getNano()).build();
  }

  public static LocalDateTime getLocalDateTime(Timestamp timestamp) {
    return LocalDateTime.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos(), ZoneOffset.UTC);
  }

}
