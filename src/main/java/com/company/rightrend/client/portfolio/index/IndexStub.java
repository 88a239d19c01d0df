/*
 * Makes one blocking gRPC call to IndexService per method and returns the raw IndexProto messages,
 * which IndexClient turns into Index objects. The Channel field is the only state. Each method
 * builds a new blocking stub from it before sending its request.
 */
package com.company.rightrend.client.portfolio.index;

import com.company.rightrend.portfolio.rpc.IndexProto;
import com.company.rightrend.portfolio.rpc.IndexServiceGrpc;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;

public class IndexStub implements Serializable {

  private Channel channel;

  public static IndexStub newBlockingStub(Channel channel) {
    return new IndexStub(channel);
  }

  /**
   * Leaves channel null; only the channel constructor makes the methods usable.
   */
  public IndexStub() {
  }

  public IndexStub(Channel channel) {
    this.channel = channel;

  }

  public IndexProto.Index getIndex(long id) {
    final IndexServiceGrpc.IndexServiceBlockingStub stub = IndexServiceGrpc.newBlockingStub(channel);
    final IndexProto.GetIndexRequest request = IndexProto.GetIndexRequest.newBuilder().setId(id).build();
    final IndexProto.Index message = stub.getIndex(request);
    return message;
  }

  public List<IndexProto.Index> listIndexes() {
    final IndexServiceGrpc.IndexServiceBlockingStub stub = IndexServiceGrpc.newBlockingStub(channel);
    final IndexProto.ListIndexesRequest request = IndexProto.ListIndexesRequest.newBuilder().build();
    final IndexProto.ListIndexesResponse response = stub.listIndexes(request);
    // Returns the response's repeated field directly; when the server sends no indexes it is an
    // empty list rather than null.
    final List<IndexProto.Index> messages = response.getIndexesList();
    return messages;
  }

  public IndexProto.Index createIndex(IndexProto.Index index) {
    final IndexServiceGrpc.IndexServiceBlockingStub stub = IndexServiceGrpc.newBlockingStub(channel);
    // Wraps the whole message unchanged, so whatever id and field values it holds reach the server
    // as given.
    final IndexProto.CreateIndexRequest request = IndexProto.CreateIndexRequest.newBuilder().setIndex(index).build();
    final IndexProto.Index message = stub.createIndex(request);
    return message;
  }

  public IndexProto.Index updateIndex(IndexProto.Index index) {
    final IndexServiceGrpc.IndexServiceBlockingStub stub = IndexServiceGrpc.newBlockingStub(channel);
    final IndexProto.UpdateIndexRequest request = IndexProto.UpdateIndexRequest.newBuilder().setIndex(index).build();
    final IndexProto.Index message = stub.updateIndex(request);
    return message;
  }

  public void deleteIndex(long id) {
    final IndexServiceGrpc.IndexServiceBlockingStub stub = IndexServiceGrpc.newBlockingStub(channel);
    final IndexProto.DeleteIndexRequest request = IndexProto.DeleteIndexRequest.newBuilder().setId(id).build();
    // Nothing is read from the reply; a failed delete shows up only as an exception from the stub.
    stub.deleteIndex(request);
  }

}
