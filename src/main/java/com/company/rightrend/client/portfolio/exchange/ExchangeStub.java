/*
 * Issues blocking RPCs to the exchange service and returns protobuf messages as received. It
 * covers getting one exchange by id, listing all exchanges, and create, update and delete.
 * ExchangeClient holds one of these and converts between the messages and Exchange models. Every
 * method creates a blocking stub on the stored channel, builds the request and waits for the
 * reply.
 */
package com.company.rightrend.client.portfolio.exchange;

import com.company.portfolio.rpc.ExchangeProto;
import com.company.portfolio.rpc.ExchangeProto.CreateExchangeRequest;
import com.company.portfolio.rpc.ExchangeProto.DeleteExchangeRequest;
import com.company.portfolio.rpc.ExchangeProto.GetExchangeRequest;
import com.company.portfolio.rpc.ExchangeProto.ListExchangesRequest;
import com.company.portfolio.rpc.ExchangeProto.ListExchangesResponse;
import com.company.portfolio.rpc.ExchangeProto.UpdateExchangeRequest;
import com.company.portfolio.rpc.ExchangeServiceGrpc;
import com.company.portfolio.rpc.ExchangeServiceGrpc.ExchangeServiceBlockingStub;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;

public class ExchangeStub implements Serializable {

	private Channel channel;

	/**
	 * Static factory equal to the channel constructor; it yields this class, not a generated stub.
	 */
	public static ExchangeStub newBlockingStub(Channel channel) {
		return new ExchangeStub(channel);
	}

	public ExchangeStub() {}
	
	public ExchangeStub(Channel channel) {
		this.channel = channel;
	}

	public ExchangeProto.Exchange getExchange(long id) {
		ExchangeServiceBlockingStub stub = ExchangeServiceGrpc.newBlockingStub(channel);
		GetExchangeRequest request = GetExchangeRequest.newBuilder().setId(id).build();
        ExchangeProto.Exchange message = stub.getExchange(request);
        return message;
	}
	
	public List<ExchangeProto.Exchange> listExchanges() {
		ExchangeServiceBlockingStub stub = ExchangeServiceGrpc.newBlockingStub(channel);
        // No fields are set, so the list covers whatever the service returns for a bare request.
        ListExchangesRequest request = ListExchangesRequest.newBuilder().build();
        ListExchangesResponse response = stub.listExchanges(request);
        List<ExchangeProto.Exchange> messages = response.getExchangesList();
        // This is the response's own list, which the protobuf getter exposes as unmodifiable.
        return messages;
	}
	
	public ExchangeProto.Exchange createExchange(ExchangeProto.Exchange exchange) {
		ExchangeServiceBlockingStub stub = ExchangeServiceGrpc.newBlockingStub(channel);
		CreateExchangeRequest request = CreateExchangeRequest.newBuilder()
				.setExchange(exchange)
				.build();
		ExchangeProto.Exchange message = stub.createExchange(request);
        return message;
	}
	
	public ExchangeProto.Exchange updateExchange(ExchangeProto.Exchange exchange) {
		ExchangeServiceBlockingStub stub = ExchangeServiceGrpc.newBlockingStub(channel);
		UpdateExchangeRequest request = UpdateExchangeRequest.newBuilder()
			.setExchange(exchange)
			.build();
		ExchangeProto.Exchange message = stub.updateExchange(request);
		// The reply, not the argument, is returned, so it shows the exchange as the service
		// recorded it.
		return message;
	}

	public void deleteExchange(long id) {
		ExchangeServiceBlockingStub stub = ExchangeServiceGrpc.newBlockingStub(channel);
		DeleteExchangeRequest request = DeleteExchangeRequest.newBuilder().setId(id).build();
        stub.deleteExchange(request);		
	}

}
