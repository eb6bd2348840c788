package gartebex.purchase.db;

public abstract class DaoBase {
}
