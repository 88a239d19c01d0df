/*
 * Gives callers Index domain objects for get, list, create, update and delete by handing each call
 * to an IndexStub on one gRPC channel and converting between Index and IndexProto.Index in both
 * directions. Each call blocks until the server answers.
 */
package com.company.rightrend.client.portfolio.index;

import com.company.portfolio.index.Index;
import com.company.rightrend.portfolio.rpc.IndexProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class IndexClient implements Serializable {

  private IndexStub stub;

  public static IndexClient newBlockingStub(Channel channel) {
    return new IndexClient(channel);
  }

  /**
   * Leaves stub null, so any method called on this instance throws NullPointerException.
   */
  public IndexClient() {
  }

  public IndexClient(Channel channel) {
    this.stub = new IndexStub(channel);
  }

  public Index getIndex(long id) {
    final IndexProto.Index message = stub.getIndex(id);
    return new Index(message);
  }

  public List<Index> listIndexes() {
    return stub.listIndexes().stream().map(Index::new).collect(Collectors.toList());
  }

  public Index createIndex(Index index) {
    final IndexProto.Index message = stub.createIndex(index.toMessage());
    return new Index(message);
  }

  public Index updateIndex(Index index) {
    final IndexProto.Index message = stub.updateIndex(index.toMessage());
    return new Index(message);
  }

  public void deleteIndex(long id) {
    stub.deleteIndex(id);
  }

}
