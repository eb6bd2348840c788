package app.realm;

public interface Binder<T> {
    void bind(T view, ChangeSet realm);
}
