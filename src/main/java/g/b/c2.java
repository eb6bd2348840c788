package g.b;

public interface c2 {
    // "_ID" column
    String a();

    // "id" column
    int b();

    // "number" column
    int f();

    // "level" column
    int g();

    // "size" column
    int v();
}
