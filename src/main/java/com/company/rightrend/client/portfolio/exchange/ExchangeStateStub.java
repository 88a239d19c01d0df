/*
 * Performs the exchange state service's get, list, create, update and delete RPCs as blocking
 * calls and hands back the raw protobuf messages, leaving model conversion to callers such as
 * ExchangeStateClient. Each method builds a new blocking stub over the stored channel, wraps its
 * argument in the matching request message, and returns the reply's payload unchanged. gRPC errors
 * propagate as runtime exceptions from the generated stub.
 */
package com.company.rightrend.client.portfolio.exchange;

import com.company.rightrend.portfolio.rpc.ExchangeStateProto;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.CreateExchangeStateRequest;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.DeleteExchangeStateRequest;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.GetExchangeStateRequest;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.ListExchangeStatesRequest;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.ListExchangeStatesResponse;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto.UpdateExchangeStateRequest;
import com.company.rightrend.portfolio.rpc.ExchangeStateServiceGrpc;
import com.company.rightrend.portfolio.rpc.ExchangeStateServiceGrpc.ExchangeStateServiceBlockingStub;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;

public class ExchangeStateStub implements Serializable {

	/**
	 * The only state; it is set by the channel constructor and read on every call.
	 */
	private Channel channel;

	public static ExchangeStateStub newBlockingStub(Channel channel) {
		return new ExchangeStateStub(channel);
	}

	/**
	 * Sets no channel, so only instances built with a channel can make calls.
	 */
	public ExchangeStateStub() {}
	
	public ExchangeStateStub(Channel channel) {
		this.channel = channel;
	}

	public ExchangeStateProto.ExchangeState getExchangeState(long id) {
		ExchangeStateServiceBlockingStub stub = ExchangeStateServiceGrpc.newBlockingStub(channel);
		GetExchangeStateRequest request = GetExchangeStateRequest.newBuilder().setId(id).build();
        ExchangeStateProto.ExchangeState message = stub.getExchangeState(request);
        return message;
	}
	
	public List<ExchangeStateProto.ExchangeState> listExchangeStates() {
		ExchangeStateServiceBlockingStub stub = ExchangeStateServiceGrpc.newBlockingStub(channel);
        ListExchangeStatesRequest request = ListExchangeStatesRequest.newBuilder().build();
        ListExchangeStatesResponse response = stub.listExchangeStates(request);
        // The protobuf-generated list getter returns an unmodifiable list, so callers cannot add
        // to or sort this result in place.
        List<ExchangeStateProto.ExchangeState> messages = response.getExchangeStatesList();
        return messages;
	}
	
	public ExchangeStateProto.ExchangeState createExchangeState(ExchangeStateProto.ExchangeState state) {
		ExchangeStateServiceBlockingStub stub = ExchangeStateServiceGrpc.newBlockingStub(channel);
		CreateExchangeStateRequest request = CreateExchangeStateRequest.newBuilder()
				.setExchangeState(state)
				.build();
		ExchangeStateProto.ExchangeState message = stub.createExchangeState(request);
        return message;
	}
	
	public ExchangeStateProto.ExchangeState updateExchangeState(ExchangeStateProto.ExchangeState state) {
		ExchangeStateServiceBlockingStub stub = ExchangeStateServiceGrpc.newBlockingStub(channel);
		UpdateExchangeStateRequest request = UpdateExchangeStateRequest.newBuilder()
			.setExchangeState(state)
			.build();
		// Returns the service's copy of the state, which may differ from the one sent.
		return stub.updateExchangeState(request);
	}

	public void deleteExchangeState(long id) {
		ExchangeStateServiceBlockingStub stub = ExchangeStateServiceGrpc.newBlockingStub(channel);
		DeleteExchangeStateRequest request = DeleteExchangeStateRequest.newBuilder().setId(id).build();
        // The reply is ignored; completing without an exception is the only sign of success.
        stub.deleteExchangeState(request);		
	}

}
