/*
 * Part of the stand-in for the accounting and portfolio gRPC services, which can't be had here:
 * one service's items in memory.
 */
package standin;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import io.grpc.Status;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Keeps one service's items by id and answers its Get, List, Create, Update and Delete calls from
 * the messages' own fields, so one store serves each of the services.
 */
final class Store {

  private final SortedMap<Long, Message> items = new TreeMap<>();
  private long lastId;

  /**
   * Answers the call named by method; reply is the default instance of the call's reply type.
   */
  synchronized Message answer(String method, Message request, Message reply) {
    if (method.startsWith("List")) {
      return list(request, reply);
    }
    // Every other request holds one field: the item (Create, Update) or its id (Get, Delete).
    final Object field = request.getField(request.getDescriptorForType().getFields().get(0));
    if (method.startsWith("Create")) {
      return put(++lastId, (Message) field);
    }
    final long id = (Long) (field instanceof Message item ? item.getField(idField(item)) : field);
    if (!items.containsKey(id)) {
      throw Status.NOT_FOUND.withDescription(method + ": no item with id " + id).asRuntimeException();
    }
    if (method.startsWith("Update")) {
      return put(id, (Message) field);
    }
    if (method.startsWith("Delete")) {
      items.remove(id);
      return reply;
    }
    return items.get(id);
  }

  /**
   * All items in id order whose fields equal each field set on the request, such as a timestamp.
   */
  private Message list(Message request, Message reply) {
    final FieldDescriptor repeated = reply.getDescriptorForType().getFields().get(0);
    final Message.Builder builder = reply.newBuilderForType();
    for (final Message item : items.values()) {
      boolean matches = true;
      for (final Map.Entry<FieldDescriptor, Object> filter : request.getAllFields().entrySet()) {
        final FieldDescriptor field = item.getDescriptorForType().findFieldByName(filter.getKey().getName());
        matches &= filter.getValue().equals(item.getField(field));
      }
      if (matches) {
        builder.addRepeatedField(repeated, item);
      }
    }
    return builder.build();
  }

  private Message put(long id, Message item) {
    final Message stored = item.toBuilder().setField(idField(item), id).build();
    items.put(id, stored);
    return stored;
  }

  private static FieldDescriptor idField(Message item) {
    return item.getDescriptorForType().findFieldByName("id");
  }

}
