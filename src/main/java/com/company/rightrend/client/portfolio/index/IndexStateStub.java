/*
 * Makes one blocking gRPC call to IndexStateService per method. Each request is built from plain
 * arguments or from an IndexStateProto message, and the reply messages are returned as they come.
 * The Channel is the only state kept, and a fresh blocking stub is made from it on every call.
 * Failures come back as exceptions thrown by the gRPC blocking stub, not as return values.
 */
package com.company.rightrend.client.portfolio.index;

import com.company.rightrend.portfolio.rpc.IndexStateProto;
import com.company.rightrend.portfolio.rpc.IndexStateServiceGrpc;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;

public class IndexStateStub implements Serializable {

  /**
   * Set only by the one-argument constructor; the no-arg constructor leaves it null, yet every
   * method still passes it to newBlockingStub.
   */
  private Channel channel;

  public static IndexStateStub newBlockingStub(Channel channel) {
    return new IndexStateStub(channel);
  }

  public IndexStateStub() {
  }

  public IndexStateStub(Channel channel) {
    this.channel = channel;
  }

  public IndexStateProto.IndexState getIndexState(long id) {
    final IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = IndexStateServiceGrpc.newBlockingStub(channel);
    final IndexStateProto.GetIndexStateRequest request = IndexStateProto.GetIndexStateRequest.newBuilder().setId(id).build();
    final IndexStateProto.IndexState message = stub.getIndexState(request);
    return message;
  }

  public List<IndexStateProto.IndexState> listIndexStates() {
    final IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = IndexStateServiceGrpc.newBlockingStub(channel);
    // No field is set, so every call sends the same empty request.
    final IndexStateProto.ListIndexStatesRequest request = IndexStateProto.ListIndexStatesRequest.newBuilder().build();
    final IndexStateProto.ListIndexStatesResponse response = stub.listIndexStates(request);
    // A protobuf repeated field never reads as null, so when there are no states this list is
    // empty.
    final List<IndexStateProto.IndexState> messages = response.getIndexStatesList();
    return messages;
  }

  public IndexStateProto.IndexState createIndexState(IndexStateProto.IndexState indexState) {
    final IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = IndexStateServiceGrpc.newBlockingStub(channel);
    final IndexStateProto.CreateIndexStateRequest request = IndexStateProto.CreateIndexStateRequest.newBuilder().setIndexState(indexState).build();
    final IndexStateProto.IndexState message = stub.createIndexState(request);
    return message;
  }

  public IndexStateProto.IndexState updateIndexState(IndexStateProto.IndexState indexState) {
    final IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = IndexStateServiceGrpc.newBlockingStub(channel);
    final IndexStateProto.UpdateIndexStateRequest request = IndexStateProto.UpdateIndexStateRequest.newBuilder().setIndexState(indexState).build();
    final IndexStateProto.IndexState message = stub.updateIndexState(request);
    return message;
  }

  public void deleteIndexState(long id) {
    final IndexStateServiceGrpc.IndexStateServiceBlockingStub stub = IndexStateServiceGrpc.newBlockingStub(channel);
    final IndexStateProto.DeleteIndexStateRequest request = IndexStateProto.DeleteIndexStateRequest.newBuilder().setId(id).build();
    // The reply is discarded; success shows only in the call returning without an exception.
    stub.deleteIndexState(request);
  }

}
