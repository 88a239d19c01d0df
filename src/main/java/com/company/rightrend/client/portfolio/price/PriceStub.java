/*
 * Performs the blocking gRPC calls of PriceService, one per method, over a single stored Channel.
 * A new blocking stub is created for each call, and the reply messages are returned for
 * PriceClient to wrap. Unlike the other list calls, listPrices carries a timestamp that
 * TimeUtil.getTimestamp builds from a LocalDateTime.
 */
package com.company.rightrend.client.portfolio.price;

import com.company.aion.grpc.TimeUtil;
import com.company.rightrend.portfolio.rpc.PriceProto;
import com.company.rightrend.portfolio.rpc.PriceServiceGrpc;

import io.grpc.Channel;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public class PriceStub implements Serializable {

  private Channel channel;

  public static PriceStub newBlockingStub(Channel channel) {
    return new PriceStub(channel);
  }

  /**
   * Keeps channel null, and calls made afterwards still pass that null to newBlockingStub.
   */
  public PriceStub() {
  }

  public PriceStub(Channel channel) {
    this.channel = channel;
  }

  public PriceProto.Price getPrice(long id) {
    final PriceServiceGrpc.PriceServiceBlockingStub stub = PriceServiceGrpc.newBlockingStub(channel);
    final PriceProto.GetPriceRequest request = PriceProto.GetPriceRequest.newBuilder().setId(id).build();
    final PriceProto.Price message = stub.getPrice(request);
    return message;
  }

  public List<PriceProto.Price> listPrices(LocalDateTime dateTime) {
    final PriceServiceGrpc.PriceServiceBlockingStub stub = PriceServiceGrpc.newBlockingStub(channel);
    // TimeUtil.getTimestamp does the conversion, and its result is the only field set on the
    // request.
    final PriceProto.ListPricesRequest request = PriceProto.ListPricesRequest.newBuilder().setTimestamp(TimeUtil.getTimestamp(dateTime)).build();
    final PriceProto.ListPricesResponse response = stub.listPrices(request);
    // An empty list, not null, comes back when the response holds no prices.
    final List<PriceProto.Price> messages = response.getPricesList();
    return messages;
  }

  public PriceProto.Price createPrice(PriceProto.Price price) {
    final PriceServiceGrpc.PriceServiceBlockingStub stub = PriceServiceGrpc.newBlockingStub(channel);
    // The given message is sent as it is, and the caller gets back the Price the server returns.
    final PriceProto.CreatePriceRequest request = PriceProto.CreatePriceRequest.newBuilder().setPrice(price).build();
    final PriceProto.Price message = stub.createPrice(request);
    return message;
  }

  public PriceProto.Price updatePrice(PriceProto.Price price) {
    final PriceServiceGrpc.PriceServiceBlockingStub stub = PriceServiceGrpc.newBlockingStub(channel);
    final PriceProto.UpdatePriceRequest request = PriceProto.UpdatePriceRequest.newBuilder().setPrice(price).build();
    final PriceProto.Price message = stub.updatePrice(request);
    return message;
  }

  public void deletePrice(long id) {
    final PriceServiceGrpc.PriceServiceBlockingStub stub = PriceServiceGrpc.newBlockingStub(channel);
    final PriceProto.DeletePriceRequest request = PriceProto.DeletePriceRequest.newBuilder().setId(id).build();
    // No value is read from the reply, so success is known only because no exception was thrown.
    stub.deletePrice(request);
  }

}
