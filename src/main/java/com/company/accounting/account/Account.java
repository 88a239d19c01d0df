/*
 * Immutable copy of an Account message's id, name and account type id; it has no toMessage, so
 * callers build AccountProto.Account messages themselves.
 */
package com.company.accounting.account;

import com.company.accounting.rpc.AccountProto;

/**
 * An account, as the accounting service's Account message holds it.
 */
public class Account {

	private final long id;
	private final String name;
	/**
	 * Id of the account type; Example fills it from a created type's id.
	 */
	private final long accountTypeId;

	public Account(AccountProto.Account message) {
		this.id = message.getId();
		this.name = message.getName();
		this.accountTypeId = message.getAccountTypeId();
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getAccountTypeId() {
		return accountTypeId;
	}

}
