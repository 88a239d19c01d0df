/*
 * Immutable copy of an ExchangeState message: its own id, the id of the exchange it belongs to,
 * and a state string. toMessage rebuilds all three fields.
 */
package com.company.portfolio.exchange;

import com.company.rightrend.portfolio.rpc.ExchangeStateProto;

/**
 * The state of an exchange, as the ExchangeState message holds it.
 */
public class ExchangeState {

	private final long id;
	private final long exchangeId;
	/**
	 * Free text; nothing here checks its value.
	 */
	private final String state;

	public ExchangeState(ExchangeStateProto.ExchangeState message) {
		this.id = message.getId();
		this.exchangeId = message.getExchangeId();
		this.state = message.getState();
	}

	public long getId() {
		return id;
	}

	public long getExchangeId() {
		return exchangeId;
	}

	public String getState() {
		return state;
	}

	public ExchangeStateProto.ExchangeState toMessage() {
		return ExchangeStateProto.ExchangeState.newBuilder().setId(id).setExchangeId(exchangeId).setState(state).build();
	}

}
