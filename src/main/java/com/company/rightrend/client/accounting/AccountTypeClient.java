/*
 * Exposes the accounting service's account type RPCs as synchronous calls working in AccountType
 * models. Every method creates a blocking stub over the stored channel, issues one request and
 * blocks for the answer. Create and update turn the given model into a message with toMessage
 * before sending, and each single result is wrapped back into a new AccountType. Errors from the
 * service arrive as gRPC runtime exceptions rather than return values.
 */
package com.company.rightrend.client.accounting;

import com.company.accounting.account.type.AccountType;
import com.company.accounting.rpc.AccountTypeProto;
import com.company.accounting.rpc.AccountTypeProto.CreateAccountTypeRequest;
import com.company.accounting.rpc.AccountTypeProto.DeleteAccountTypeRequest;
import com.company.accounting.rpc.AccountTypeProto.GetAccountTypeRequest;
import com.company.accounting.rpc.AccountTypeProto.ListAccountTypesRequest;
import com.company.accounting.rpc.AccountTypeProto.ListAccountTypesResponse;
import com.company.accounting.rpc.AccountTypeProto.UpdateAccountTypeRequest;
import com.company.accounting.rpc.AccountTypeServiceGrpc;
import com.company.accounting.rpc.AccountTypeServiceGrpc.AccountTypeServiceBlockingStub;

import io.grpc.Channel;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class AccountTypeClient implements Serializable {

	/**
	 * Only state kept; a new stub is built from it on each call instead of being stored.
	 */
	private Channel channel;

	public static AccountTypeClient newBlockingStub(Channel channel) {
		return new AccountTypeClient(channel);
	}

	public AccountTypeClient(Channel channel) {
		this.channel = channel;
	}

	public AccountType getAccountType(long id) {
		AccountTypeServiceBlockingStub stub = AccountTypeServiceGrpc.newBlockingStub(channel);
		GetAccountTypeRequest request = GetAccountTypeRequest.newBuilder().setId(id).build();
        AccountTypeProto.AccountType message = stub.getAccountType(request);
        return new AccountType(message);
	}
	
	public List<AccountType> listAccountTypes() {
		AccountTypeServiceBlockingStub stub = AccountTypeServiceGrpc.newBlockingStub(channel);
        // The request is sent empty, so whatever the service lists for a bare request is returned.
        ListAccountTypesRequest request = ListAccountTypesRequest.newBuilder().build();
        ListAccountTypesResponse response = stub.listAccountTypes(request);
        List<AccountTypeProto.AccountType> messages = response.getAccountTypesList();
        // Converts each message into a model and collects them into a fresh list, which is empty
        // when no types come back.
        return messages.stream().map(AccountType::new).collect(Collectors.toList());
	}

	public AccountType createAccountType(AccountType model) {
		AccountTypeServiceBlockingStub stub = AccountTypeServiceGrpc.newBlockingStub(channel);
		CreateAccountTypeRequest request = CreateAccountTypeRequest.newBuilder().setAccountType(model.toMessage()).build();
        // The returned model is built from the service's reply, not from the argument, so it
        // reflects whatever the server stored.
        return new AccountType(stub.createAccountType(request));
	}

	public AccountType updateAccountType(AccountType accountType) {
		AccountTypeServiceBlockingStub stub = AccountTypeServiceGrpc.newBlockingStub(channel);
		UpdateAccountTypeRequest request = UpdateAccountTypeRequest.newBuilder().setAccountType(accountType.toMessage()).build();
        return new AccountType(stub.updateAccountType(request));
	}

	public void deleteAccountType(long id) {
		AccountTypeServiceBlockingStub stub = AccountTypeServiceGrpc.newBlockingStub(channel);
		DeleteAccountTypeRequest request = DeleteAccountTypeRequest.newBuilder().setId(id).build();
        stub.deleteAccountType(request);		
	}

}
