/*
 * Immutable copy of an Index message's id and name; toMessage rebuilds it so one field can be
 * changed and the id kept.
 */
package com.company.portfolio.index;

import com.company.rightrend.portfolio.rpc.IndexProto;

/**
 * An index, as the Index message holds it.
 */
public class Index {

  private final long id;
  private final String name;

  public Index(IndexProto.Index message) {
    this.id = message.getId();
    this.name = message.getName();
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public IndexProto.Index toMessage() {
    return IndexProto.Index.newBuilder().setId(id).setName(name).build();
  }

}
