package app.game;

// Marker type taken by the GameToShopDirections constructor.
public class BannerArgsHolder {
}
