/*
 * Each test starts a fresh StandInServer on a free loopback port and a channel to it, then shuts
 * both down afterwards, so stores begin empty and ids start again at 1. The entity tests hand
 * their client's methods to job, which drives create, get, list, update and delete; some then
 * check a reference field survived. The price test checks filtering by exact timestamp and that an
 * update keeps the date-time; the last test checks TimeUtil's UTC reading.
 */
package com.company.rightrend.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.company.accounting.account.Account;
import com.company.accounting.account.type.AccountType;
import com.company.accounting.rpc.AccountProto;
import com.company.accounting.rpc.AccountTypeProto;
import com.company.aion.grpc.TimeUtil;
import com.company.portfolio.exchange.Exchange;
import com.company.portfolio.exchange.ExchangeState;
import com.company.portfolio.index.Index;
import com.company.portfolio.index.IndexState;
import com.company.portfolio.instrument.Instrument;
import com.company.portfolio.price.Price;
import com.company.portfolio.rpc.ExchangeProto;
import com.company.portfolio.rpc.InstrumentProto;
import com.company.rightrend.client.accounting.AccountClient;
import com.company.rightrend.client.accounting.AccountTypeClient;
import com.company.rightrend.client.portfolio.exchange.ExchangeClient;
import com.company.rightrend.client.portfolio.exchange.ExchangeStateClient;
import com.company.rightrend.client.portfolio.index.IndexClient;
import com.company.rightrend.client.portfolio.index.IndexStateClient;
import com.company.rightrend.client.portfolio.instrument.InstrumentClient;
import com.company.rightrend.client.portfolio.price.PriceClient;
import com.company.rightrend.portfolio.rpc.ExchangeStateProto;
import com.company.rightrend.portfolio.rpc.IndexProto;
import com.company.rightrend.portfolio.rpc.IndexStateProto;
import com.company.rightrend.portfolio.rpc.PriceProto;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.LongConsumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each job of the library, run through its client against the stand-in services over a real
 * channel.
 */
class ClientJobsTest {

  /**
   * Replaced before each test and closed after it; nothing carries over between tests.
   */
  private Server server;
  private ManagedChannel channel;

  @BeforeEach
  void start() throws IOException {
    // Port 0 lets the system pick a free port; getPort reports which one, and the channel dials
    // it.
    server = StandInServer.start(0);
    channel = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
  }

  @AfterEach
  void stop() {
    channel.shutdownNow();
    server.shutdownNow();
  }

  @Test
  void accounts() {
    final AccountClient client = new AccountClient(channel);
    // The update message is built whole rather than from toMessage, so it repeats the account type
    // id; otherwise it would be sent as 0.
    job(name -> client.createAccount(AccountProto.Account.newBuilder().setName(name).setAccountTypeId(3).build()),
        (account, name) -> client.updateAccount(
            AccountProto.Account.newBuilder()
                .setId(account.getId())
                .setName(name)
                .setAccountTypeId(account.getAccountTypeId())
                .build()),
        client::getAccount, client::listAccounts, client::deleteAccount, Account::getId, Account::getName);
    // After job only the renamed second account remains, so index 0 is it; this shows account type
    // 3 survived create and update.
    assertEquals(3, client.listAccounts().get(0).getAccountTypeId());
  }

  @Test
  void accountTypes() {
    final AccountTypeClient client = new AccountTypeClient(channel);
    // Going through toMessage().toBuilder() keeps the id, so the update targets the same item and
    // changes only the name.
    job(name -> client.createAccountType(new AccountType(AccountTypeProto.AccountType.newBuilder().setName(name).build())),
        (type, name) -> client.updateAccountType(new AccountType(type.toMessage().toBuilder().setName(name).build())),
        client::getAccountType, client::listAccountTypes, client::deleteAccountType, AccountType::getId,
        AccountType::getName);
  }

  @Test
  void exchanges() {
    final ExchangeClient client = new ExchangeClient(channel);
    job(name -> client.createExchange(new Exchange(ExchangeProto.Exchange.newBuilder().setName(name).build())),
        (exchange, name) -> client.updateExchange(new Exchange(exchange.toMessage().toBuilder().setName(name).build())),
        client::getExchange, client::listExchanges, client::deleteExchange, Exchange::getId, Exchange::getName);
  }

  @Test
  void exchangeStates() {
    final ExchangeStateClient client = new ExchangeStateClient(channel);
    // job's labels "alpha", "beta" and "gamma" land in the state field here instead of a name.
    job(state -> client.createExchangeState(new ExchangeState(
            ExchangeStateProto.ExchangeState.newBuilder().setExchangeId(5).setState(state).build())),
        (exchangeState, state) -> client.updateExchangeState(
            new ExchangeState(exchangeState.toMessage().toBuilder().setState(state).build())),
        client::getExchangeState, client::listExchangeStates, client::delete, ExchangeState::getId,
        ExchangeState::getState);
    // Only the second state remains after job; its exchange id 5 must have survived the update.
    assertEquals(5, client.listExchangeStates().get(0).getExchangeId());
  }

  @Test
  void indexes() {
    final IndexClient client = new IndexClient(channel);
    job(name -> client.createIndex(new Index(IndexProto.Index.newBuilder().setName(name).build())),
        (index, name) -> client.updateIndex(new Index(index.toMessage().toBuilder().setName(name).build())),
        client::getIndex, client::listIndexes, client::deleteIndex, Index::getId, Index::getName);
  }

  @Test
  void indexStates() {
    final IndexStateClient client = new IndexStateClient(channel);
    job(state -> client.createIndexState(
            new IndexState(IndexStateProto.IndexState.newBuilder().setIndexId(4).setState(state).build())),
        (indexState, state) -> client.updateIndexState(
            new IndexState(indexState.toMessage().toBuilder().setState(state).build())),
        client::getIndexState, client::listIndexStates, client::delete, IndexState::getId, IndexState::getState);
    // The remaining state must still point at index 4.
    assertEquals(4, client.listIndexStates().get(0).getIndexId());
  }

  @Test
  void instruments() {
    final InstrumentClient client = new InstrumentClient(channel);
    job(name -> client.createInstrument(
            new Instrument(InstrumentProto.Instrument.newBuilder().setName(name).setExchangeId(2).build())),
        (instrument, name) -> client.updateInstrument(
            new Instrument(instrument.toMessage().toBuilder().setName(name).build())),
        client::getInstrument, client::listInstruments, client::deleteInstrument, Instrument::getId,
        Instrument::getName);
    // The remaining instrument must still carry exchange id 2, which toMessage copied into the
    // update.
    assertEquals(2, client.listInstruments().get(0).getExchangeId());
  }

  @Test
  void pricesAreListedByTheirDateTime() {
    final PriceClient client = new PriceClient(channel);
    // Half a second of nanos makes the later date-time checks prove that nanoseconds survive the
    // Timestamp round trip.
    final LocalDateTime open = LocalDateTime.of(2026, 12, 11, 9, 0, 0, 500_000_000);
    final LocalDateTime close = open.plusHours(8);
    // Two prices share open (instruments 7 and 8) and one sits at close; ids are assigned in this
    // creation order.
    final Price first = client.createPrice(price(7, 10.5, open));
    final Price second = client.createPrice(price(7, 11.25, close));
    final Price third = client.createPrice(price(8, 99, open));

    // Only prices whose timestamp equals open exactly come back, first and third in id order;
    // second, eight hours later, is left out.
    assertEquals(List.of(first.getId(), third.getId()), ids(client.listPrices(open), Price::getId));
    assertEquals(List.of(second.getId()), ids(client.listPrices(close), Price::getId));
    // Equality with close, nanos included, shows the stored timestamp converts back unchanged.
    assertEquals(close, client.getPrice(second.getId()).getDateTime());
    assertEquals(11.25, client.getPrice(second.getId()).getValue());

    // Built from second's own message, so id, instrument and timestamp stay and only the value
    // becomes 12.
    final Price moved = new Price(second.toMessage().toBuilder().setValue(12).build());
    assertEquals(12, client.updatePrice(moved).getValue());
    // The update must leave the date-time exactly where it was.
    assertEquals(close, client.getPrice(second.getId()).getDateTime());
    client.delete(first.getId());
    // With first deleted, third is the only price left at open.
    assertEquals(List.of(third.getId()), ids(client.listPrices(open), Price::getId));
  }

  @Test
  void dateTimesAreReadAsUtc() {
    // Midnight one day past the epoch, read as UTC, is 86,400 seconds; any other zone would shift
    // it by its offset.
    assertEquals(86_400, TimeUtil.getTimestamp(LocalDateTime.of(1970, 1, 2, 0, 0)).getSeconds());
  }

  /**
   * Creates two items, gets one, lists them, updates one and deletes one; a get of the deleted id
   * then fails with NOT_FOUND.
   */
  private static <T> void job(Function<String, T> create, BiFunction<T, String, T> update, LongFunction<T> get,
      Supplier<List<T>> list, LongConsumer delete, Function<T, Long> id, Function<T, String> label) {
    // Neither create sets an id; the service must assign distinct ones, checked next.
    final T first = create.apply("alpha");
    final T second = create.apply("beta");
    assertNotEquals(id.apply(first), id.apply(second));
    assertEquals("alpha", label.apply(get.apply(id.apply(first))));
    // The list must hold both items in creation order, not just the same set.
    assertEquals(List.of(id.apply(first), id.apply(second)), ids(list.get(), id));

    // Both the returned item and a fresh get must show the new label, so the change was stored.
    assertEquals("gamma", label.apply(update.apply(second, "gamma")));
    assertEquals("gamma", label.apply(get.apply(id.apply(second))));

    delete.accept(id.apply(first));
    // Only the second item is left, and a get of the removed id surfaces the service's NOT_FOUND
    // status as a thrown StatusRuntimeException.
    assertEquals(List.of(id.apply(second)), ids(list.get(), id));
    final StatusRuntimeException error = assertThrows(StatusRuntimeException.class, () -> get.apply(id.apply(first)));
    assertEquals(Status.Code.NOT_FOUND, error.getStatus().getCode());
  }

  /**
   * Leaves the id unset so createPrice assigns it.
   */
  private static Price price(long instrumentId, double value, LocalDateTime dateTime) {
    return new Price(PriceProto.Price.newBuilder()
        .setInstrumentId(instrumentId)
        .setValue(value)
        .setTimestamp(TimeUtil.getTimestamp(dateTime))
        .build());
  }

  /**
   * Reduces items to ids in list order, so assertEquals on lists also checks ordering.
   */
  private static <T> List<Long> ids(List<T> items, Function<T, Long> id) {
    return items.stream().map(id).collect(Collectors.toList());
  }

}
