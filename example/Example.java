/*
 * Opens one plaintext channel and shares it among four clients, so one shutdownNow at the end
 * closes them all. Records are created in dependency order: the account type comes before the
 * account and the instrument before the price, since each later record needs the id the service
 * returned for the earlier one. Each list is then read back and printed. Prices are listed by the
 * same date-time they were created with, so the new price is among them.
 */
import com.company.accounting.account.Account;
import com.company.accounting.account.type.AccountType;
import com.company.accounting.rpc.AccountProto;
import com.company.accounting.rpc.AccountTypeProto;
import com.company.aion.grpc.TimeUtil;
import com.company.portfolio.instrument.Instrument;
import com.company.portfolio.price.Price;
import com.company.portfolio.rpc.InstrumentProto;
import com.company.rightrend.client.accounting.AccountClient;
import com.company.rightrend.client.accounting.AccountTypeClient;
import com.company.rightrend.client.portfolio.instrument.InstrumentClient;
import com.company.rightrend.client.portfolio.price.PriceClient;
import com.company.rightrend.portfolio.rpc.PriceProto;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.time.LocalDateTime;

/**
 * The README's example: takes host:port, makes an account type and an account, an instrument and
 * its price at a date-time through the library's clients, then lists them back and prints them.
 */
public class Example {

  public static void main(String[] args) {
    // With no argument the target falls back to localhost:50051; usePlaintext sends no TLS, so the
    // server must accept unencrypted connections.
    final ManagedChannel channel =
        ManagedChannelBuilder.forTarget(args.length > 0 ? args[0] : "localhost:50051").usePlaintext().build();
    final AccountTypeClient accountTypes = new AccountTypeClient(channel);
    final AccountClient accounts = new AccountClient(channel);
    final InstrumentClient instruments = new InstrumentClient(channel);
    final PriceClient prices = new PriceClient(channel);
    // Serves as both the price's timestamp and the listPrices filter, so the listing below finds
    // that price; TimeUtil reads it as UTC.
    final LocalDateTime close = LocalDateTime.of(2026, 12, 11, 17, 30);

    // No id is set on the builder; the returned AccountType carries the id the service assigned,
    // which the account then references.
    final AccountType savings = accountTypes.createAccountType(
        new AccountType(AccountTypeProto.AccountType.newBuilder().setName("savings").build()));
    accounts.createAccount(
        AccountProto.Account.newBuilder().setName("household").setAccountTypeId(savings.getId()).build());
    // The instrument must exist first so its assigned id can go into the price message.
    final Instrument acme = instruments.createInstrument(
        new Instrument(InstrumentProto.Instrument.newBuilder().setName("ACME").build()));
    prices.createPrice(new Price(PriceProto.Price.newBuilder()
        .setInstrumentId(acme.getId())
        .setValue(101.25)
        .setTimestamp(TimeUtil.getTimestamp(close))
        .build()));

    for (final AccountType type : accountTypes.listAccountTypes()) {
      System.out.printf("account type %d: %s%n", type.getId(), type.getName());
    }
    for (final Account account : accounts.listAccounts()) {
      System.out.printf("account %d: %s, of account type %d%n", account.getId(), account.getName(),
          account.getAccountTypeId());
    }
    for (final Instrument instrument : instruments.listInstruments()) {
      System.out.printf("instrument %d: %s%n", instrument.getId(), instrument.getName());
    }
    // Passes the same close value used at creation, so the moment matches down to the nanosecond.
    for (final Price price : prices.listPrices(close)) {
      System.out.printf("price %d: instrument %d at %s: %s%n", price.getId(), price.getInstrumentId(),
          price.getDateTime(), price.getValue());
    }
    // Each call above returned its result before this line runs, so shutdownNow cancels no pending
    // work.
    channel.shutdownNow();
  }

}
