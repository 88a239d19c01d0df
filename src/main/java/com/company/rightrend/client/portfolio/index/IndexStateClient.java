/*
 * Wraps IndexStateStub so callers work with IndexState objects instead of IndexStateProto
 * messages. Inputs go out through toMessage(), and each reply is rebuilt with the IndexState
 * message constructor. Every method makes one blocking call on the shared channel.
 */
package com.company.rightrend.client.portfolio.index;

import com.company.portfolio.index.IndexState;
import com.company.rightrend.portfolio.rpc.IndexStateProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class IndexStateClient implements Serializable {

  private IndexStateStub stub;

  public static IndexStateClient newBlockingStub(Channel channel) {
    return new IndexStateClient(channel);
  }

  /**
   * No stub is created here, so calling any method afterwards dereferences the null stub field.
   */
  public IndexStateClient() {
  }

  public IndexStateClient(Channel channel) {
    this.stub = new IndexStateStub(channel);
  }

  public IndexState getIndexState(long id) {
    final IndexStateProto.IndexState message = stub.getIndexState(id);
    return new IndexState(message);
  }

  public List<IndexState> listIndexStates() {
    return stub.listIndexStates().stream().map(IndexState::new).collect(Collectors.toList());
  }

  public IndexState createIndexState(IndexState indexState) {
    final IndexStateProto.IndexState message = stub.createIndexState(indexState.toMessage());
    return new IndexState(message);
  }

  public IndexState updateIndexState(IndexState indexState) {
    final IndexStateProto.IndexState message = stub.updateIndexState(indexState.toMessage());
    return new IndexState(message);
  }

  /**
   * Goes to the stub's deleteIndexState, and nothing from the reply is returned.
   */
  public void delete(long id) {
    stub.deleteIndexState(id);
  }

}
