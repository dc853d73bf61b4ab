package function;

/**
 * Receives the answer to a permission request.
 */
public interface PermissionConsumer<T> {
    void accept(T t);
}
