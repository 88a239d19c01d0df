/*
 * Immutable copy of an IndexState message: its own id, the owning index's id, and a state string,
 * with toMessage rebuilding all three.
 */
package com.company.portfolio.index;

import com.company.rightrend.portfolio.rpc.IndexStateProto;

/**
 * The state of an index, as the IndexState message holds it.
 */
public class IndexState {

  private final long id;
  private final long indexId;
  /**
   * Free text, unchecked here.
   */
  private final String state;

  public IndexState(IndexStateProto.IndexState message) {
    this.id = message.getId();
    this.indexId = message.getIndexId();
    this.state = message.getState();
  }

  public long getId() {
    return id;
  }

  public long getIndexId() {
    return indexId;
  }

  public String getState() {
    return state;
  }

  public IndexStateProto.IndexState toMessage() {
    return IndexStateProto.IndexState.newBuilder().setId(id).setIndexId(indexId).setState(state).build();
  }

}
