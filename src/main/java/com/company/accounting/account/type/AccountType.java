/*
 * Immutable copy of an AccountType message's id and name; toMessage rebuilds the message, so
 * callers change one field through toBuilder while keeping the id.
 */
package com.company.accounting.account.type;

import com.company.accounting.rpc.AccountTypeProto;

/**
 * An account type, as the accounting service's AccountType message holds it.
 */
public class AccountType {

	private final long id;
	private final String name;

	public AccountType(AccountTypeProto.AccountType message) {
		this.id = message.getId();
		this.name = message.getName();
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public AccountTypeProto.AccountType toMessage() {
		return AccountTypeProto.AccountType.newBuilder().setId(id).setName(name).build();
	}

}
