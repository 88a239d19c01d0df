/*
 * Stand-in for the accounting and portfolio gRPC services, which can't be had here: one server
 * plays all eight services and keeps their items in memory, for the tests and the README's example.
 */
package standin;

import com.company.accounting.rpc.AccountServiceGrpc;
import com.company.accounting.rpc.AccountTypeServiceGrpc;
import com.company.portfolio.rpc.ExchangeServiceGrpc;
import com.company.portfolio.rpc.InstrumentServiceGrpc;
import com.company.rightrend.portfolio.rpc.ExchangeStateServiceGrpc;
import com.company.rightrend.portfolio.rpc.IndexServiceGrpc;
import com.company.rightrend.portfolio.rpc.IndexStateServiceGrpc;
import com.company.rightrend.portfolio.rpc.PriceServiceGrpc;
import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * Serves each of the eight services from a Store of its own, on a loopback port.
 */
public final class StandInServer {

  private static final List<ServiceDescriptor> SERVICES = List.of(
      AccountServiceGrpc.getServiceDescriptor(),
      AccountTypeServiceGrpc.getServiceDescriptor(),
      ExchangeServiceGrpc.getServiceDescriptor(),
      ExchangeStateServiceGrpc.getServiceDescriptor(),
      IndexServiceGrpc.getServiceDescriptor(),
      IndexStateServiceGrpc.getServiceDescriptor(),
      InstrumentServiceGrpc.getServiceDescriptor(),
      PriceServiceGrpc.getServiceDescriptor());

  private StandInServer() {
  }

  /**
   * Serves on the loopback port given as the argument (default 50051) until stopped.
   */
  public static void main(String[] args) throws IOException, InterruptedException {
    final Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 50051);
    System.out.println("Stand-in services listening on localhost:" + server.getPort());
    server.awaitTermination();
  }

  /**
   * Starts the eight services on the given loopback port; port 0 takes a free one.
   */
  public static Server start(int port) throws IOException {
    final NettyServerBuilder builder =
        NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    for (final ServiceDescriptor service : SERVICES) {
      final Store store = new Store();
      final ServerServiceDefinition.Builder definition = ServerServiceDefinition.builder(service);
      for (final MethodDescriptor<?, ?> method : service.getMethods()) {
        serve(definition, method, store);
      }
      builder.addService(definition.build());
    }
    return builder.build().start();
  }

  @SuppressWarnings("unchecked")
  private static void serve(ServerServiceDefinition.Builder definition, MethodDescriptor<?, ?> method, Store store) {
    final MethodDescriptor<Message, Message> unary = (MethodDescriptor<Message, Message>) method;
    final Message reply =
        ((MethodDescriptor.PrototypeMarshaller<Message>) unary.getResponseMarshaller()).getMessagePrototype();
    definition.addMethod(unary, ServerCalls.asyncUnaryCall((request, observer) -> {
      try {
        observer.onNext(store.answer(unary.getBareMethodName(), request, reply));
        observer.onCompleted();
      } catch (StatusRuntimeException e) {
        observer.onError(e);
      }
    }));
  }

}
