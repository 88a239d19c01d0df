/*
 * Gives Exchange-model create, read, update and delete over the exchange RPC service by delegating
 * to an ExchangeStub, which performs the blocking calls in protobuf messages. Outgoing models are
 * converted with toMessage and replies are wrapped in new Exchange objects, so this class only
 * translates between the two forms.
 */
package com.company.rightrend.client.portfolio.exchange;

import com.company.portfolio.exchange.Exchange;
import com.company.portfolio.rpc.ExchangeProto;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class ExchangeClient implements Serializable {

	private ExchangeStub stub;

	public static ExchangeClient newBlockingStub(Channel channel) {
		return new ExchangeClient(channel);
	}

	/**
	 * Leaves the stub unset, so the operations below need an instance built with a channel.
	 */
	public ExchangeClient() {}
	
	public ExchangeClient(Channel channel) {
		this.stub = new ExchangeStub(channel);
	}

	public Exchange getExchange(long id) {
		return new Exchange(stub.getExchange(id));
	}
	
	public List<Exchange> listExchanges() {
		return stub.listExchanges().stream().map(Exchange::new).collect(Collectors.toList());
	}
	
	public Exchange createExchange(Exchange exchange) {
		ExchangeProto.Exchange message = stub.createExchange(exchange.toMessage());
		return new Exchange(message);
	}
	
	public Exchange updateExchange(Exchange exchange) {
		ExchangeProto.Exchange message = stub.updateExchange(exchange.toMessage());
		return new Exchange(message);
	}

	public void deleteExchange(long id) {
		stub.deleteExchange(id);
	}

}
