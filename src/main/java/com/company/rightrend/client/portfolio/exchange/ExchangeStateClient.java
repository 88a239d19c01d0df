/*
 * Translates between ExchangeState models and the protobuf messages of ExchangeStateStub, which
 * carries out each blocking RPC. Create and update send the model's toMessage form and wrap the
 * service reply in a new ExchangeState; get and list wrap what the stub returns.
 */
package com.company.rightrend.client.portfolio.exchange;

import com.company.portfolio.exchange.ExchangeState;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class ExchangeStateClient implements Serializable {

	private ExchangeStateStub stub;

	public static ExchangeStateClient newBlockingStub(Channel channel) {
		return new ExchangeStateClient(channel);
	}

	/**
	 * Leaves the stub unset, so only instances built with a channel can make calls.
	 */
	public ExchangeStateClient() { }
	
	public ExchangeStateClient(Channel channel) {
		this.stub = new ExchangeStateStub(channel);
	}

	public ExchangeState getExchangeState(long id) {
		return new ExchangeState(stub.getExchangeState(id));
	}
	
	public List<ExchangeState> listExchangeStates() {
		return stub.listExchangeStates().stream().map(ExchangeState::new).collect(Collectors.toList());
	}
	
	public ExchangeState createExchangeState(ExchangeState exchangeState) {
		ExchangeStateProto.ExchangeState message = stub.createExchangeState(exchangeState.toMessage());
		return new ExchangeState(message);
	}
	
	public ExchangeState updateExchangeState(ExchangeState exchangeState) {
		ExchangeStateProto.ExchangeState message = stub.updateExchangeState(exchangeState.toMessage());
		return new ExchangeState(message);
	}

	/**
	 * Deletes by id and returns nothing; a failed call shows up only as an exception from the
	 * stub.
	 */
	public void delete(long id) {
		stub.deleteExchangeState(id);
	}

}
