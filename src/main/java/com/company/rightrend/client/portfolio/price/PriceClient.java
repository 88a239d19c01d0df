/*
 * Presents Price domain objects on top of a PriceStub. Each outgoing Price becomes a
 * PriceProto.Price through toMessage(), and each reply becomes a Price again. Listing takes a
 * point in time instead of fetching everything.
 */
package com.company.rightrend.client.portfolio.price;

import com.company.portfolio.price.Price;
import com.company.rightrend.portfolio.rpc.PriceProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

public class PriceClient implements Serializable {

  private PriceStub stub;

  public static PriceClient newBlockingStub(Channel channel) {
    return new PriceClient(channel);
  }

  /**
   * Leaves stub null; only the channel constructor yields a working client.
   */
  public PriceClient() {
  }

  public PriceClient(Channel channel) {
    this.stub = new PriceStub(channel);
  }

  public Price getPrice(long id) {
    final PriceProto.Price message = stub.getPrice(id);
    return new Price(message);
  }

  public List<Price> listPrices(LocalDateTime dateTime) {
    // The LocalDateTime is passed through untouched, and PriceStub converts it to the request
    // timestamp.
    return stub.listPrices(dateTime).stream().map(Price::new).collect(Collectors.toList());
  }

  public Price createPrice(Price price) {
    final PriceProto.Price message = stub.createPrice(price.toMessage());
    return new Price(message);
  }

  public Price updatePrice(Price price) {
    final PriceProto.Price message = stub.updatePrice(price.toMessage());
    return new Price(message);
  }

  public void delete(long id) {
    stub.deletePrice(id);
  }

}
