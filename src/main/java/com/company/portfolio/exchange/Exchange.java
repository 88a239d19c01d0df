/*
 * Immutable copy of an Exchange message's id and name; toMessage rebuilds it so a caller can
 * change one field and keep the id.
 */
package com.company.portfolio.exchange;

import com.company.portfolio.rpc.ExchangeProto;

/**
 * An exchange, as the portfolio service's Exchange message holds it.
 */
public class Exchange {

	private final long id;
	private final String name;

	public Exchange(ExchangeProto.Exchange message) {
		this.id = message.getId();
		this.name = message.getName();
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ExchangeProto.Exchange toMessage() {
		return ExchangeProto.Exchange.newBuilder().setId(id).setName(name).build();
	}

}
