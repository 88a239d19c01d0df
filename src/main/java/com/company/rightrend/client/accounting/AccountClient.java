/*
 * Wraps the accounting service's account RPCs as blocking calls that return Account models. Each
 * method builds a fresh blocking stub on the shared channel, sends one request and waits for the
 * reply, then converts returned messages with the Account constructor. Create and update take a
 * raw protobuf message rather than a model. A failed call surfaces as a gRPC runtime exception
 * from the stub.
 */
package com.company.rightrend.client.accounting;

import com.company.accounting.account.Account;
import com.company.accounting.rpc.AccountProto;
import com.company.accounting.rpc.AccountProto.CreateAccountRequest;
import com.company.accounting.rpc.AccountProto.DeleteAccountRequest;
import com.company.accounting.rpc.AccountProto.GetAccountRequest;
import com.company.accounting.rpc.AccountProto.ListAccountsRequest;
import com.company.accounting.rpc.AccountProto.ListAccountsResponse;
import com.company.accounting.rpc.AccountProto.UpdateAccountRequest;
import com.company.accounting.rpc.AccountServiceGrpc;
import com.company.accounting.rpc.AccountServiceGrpc.AccountServiceBlockingStub;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class AccountClient implements Serializable {

	/**
	 * Channel used by every call; nothing here shuts it down, so its lifecycle stays with whoever
	 * passed it in.
	 */
	private Channel channel;

	/**
	 * Same as the constructor; the result is this wrapper rather than a generated gRPC stub.
	 */
	public static AccountClient newBlockingStub(Channel channel) {
		return new AccountClient(channel);
	}

	public AccountClient(Channel channel) {
		this.channel = channel;
	}

	public Account getAccount(long id) {
		AccountServiceBlockingStub stub = AccountServiceGrpc.newBlockingStub(channel);
		GetAccountRequest request = GetAccountRequest.newBuilder().setId(id).build();
        AccountProto.Account message = stub.getAccount(request);
        return new Account(message);
	}
	
	public List<Account> listAccounts() {
		AccountServiceBlockingStub stub = AccountServiceGrpc.newBlockingStub(channel);
        ListAccountsRequest request = ListAccountsRequest.newBuilder().build();
        ListAccountsResponse response = stub.listAccounts(request);
        // Maps every returned message to a model in a new list, so an empty response gives an
        // empty list.
        List<AccountProto.Account> messages = response.getAccountsList();
        return messages.stream().map(Account::new).collect(Collectors.toList());
	}
	
	public Account createAccount(AccountProto.Account message) {
		AccountServiceBlockingStub stub = AccountServiceGrpc.newBlockingStub(channel);
		CreateAccountRequest request = CreateAccountRequest.newBuilder()
					.setAccount(message)
					.build();
		// The returned model is built from the service's reply, not from the argument, so it
		// reflects what the server stored.
		AccountProto.Account result = stub.createAccount(request);
		return new Account(result);
	}
	
	public Account updateAccount(AccountProto.Account message) {
		AccountServiceBlockingStub stub = AccountServiceGrpc.newBlockingStub(channel);
		UpdateAccountRequest request = UpdateAccountRequest.newBuilder()
		.setAccount(message)
		.build();
		AccountProto.Account result = stub.updateAccount(request);
		return new Account(result);
	}

	/**
	 * Sends the delete and discards the reply, so success is signalled only by the absence of an
	 * exception.
	 */
	public void deleteAccount(long id) {
		AccountServiceBlockingStub stub = AccountServiceGrpc.newBlockingStub(channel);
		DeleteAccountRequest request = DeleteAccountRequest.newBuilder().setId(id).build();
        stub.deleteAccount(request);		
	}

}
