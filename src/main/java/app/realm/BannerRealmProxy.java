package app.realm;

import app.banner.Banner;
import app.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BannerRealmProxy extends Banner
  implements RealmObjectProxy, BannerRealmProxyInterface {

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("Banner", 11, 0);
    builder.a("_ID", RealmFieldType.STRING, true, false, true);
    builder.a("id", RealmFieldType.INTEGER, false, false, true);
    builder.a("module", RealmFieldType.INTEGER, false, false, true);
    builder.a("image", RealmFieldType.STRING, false, false, true);
    builder.a("imageName", RealmFieldType.STRING, false, false, true);
    builder.a("destination", RealmFieldType.INTEGER, false, false, true);
    builder.a("type", RealmFieldType.INTEGER, false, false, true);
    builder.a("isShow", RealmFieldType.INTEGER, false, false, true);
    builder.a("showAt", RealmFieldType.INTEGER, false, false, true);
    builder.a("isClick", RealmFieldType.INTEGER, false, false, true);
    builder.a("clickAt", RealmFieldType.INTEGER, false, false, true);
    return builder.b();
  }

  public BannerColumnInfo columnInfo;
  public ProxyState<Banner> proxyState;

  public BannerRealmProxy() {
    proxyState.a = false;
  }

  @Override
  public void D4() {
    if (proxyState != null) {
      return;
    }
    // Bind this proxy to the object context prepared by the caller
    final BaseRealm.RealmObjectContext localContext =
        (BaseRealm.RealmObjectContext) BaseRealm.i.get();
    columnInfo = (BannerColumnInfo) localContext.c;

    proxyState = new ProxyState<Banner>(this);
    proxyState.c = localContext.a;
    proxyState.b = localContext.b;
    proxyState.d = localContext.d;
    if (proxyState == null) {
      throw null;
    }
  }

  @SuppressWarnings("cast")
  @Override
  public void set_ID(String value) {
    if (proxyState.a) {

    } else {
      proxyState.c.a();
      throw new RealmException("Primary key field '_ID' cannot be changed after object was created.");
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String get_ID() {
    proxyState.c.a();
    return (java.lang.String) proxyState.b.s(columnInfo._IDIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getId() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.idIndex);
  }

  @Override
  public void setImageName(String value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      proxyState.b.i().p(columnInfo.imageNameIndex, proxyState.b.B(), value, true);
    } else {
      proxyState.c.a();
      proxyState.b.g(columnInfo.imageNameIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getShowAt() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.showAtIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getIsClick() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.isClickIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getModule() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.moduleIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getDestination() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.destinationIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getClickAt() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.clickAtIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public int getIsShow() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.isShowIndex);
  }

  @Override
  public void setImage(String value) {
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      proxyState.b.i().p(columnInfo.imageIndex, proxyState.b.B(), value, true);
    } else {
      proxyState.c.a();
      proxyState.b.g(columnInfo.imageIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int getType() {
    proxyState.c.a();
    return (int) proxyState.b.r(columnInfo.typeIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public String getImageName() {
    proxyState.c.a();
    return (java.lang.String) proxyState.b.s(columnInfo.imageNameIndex);
  }

  @SuppressWarnings("cast")
  @Override
  public String getImage() {
    proxyState.c.a();
    return (java.lang.String) proxyState.b.s(columnInfo.imageIndex);
  }

  public static Banner copyOrUpdate(Realm realm, BannerColumnInfo columnInfo, Banner object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.N4(object)) {
      final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.d3().c != null) {
        final BaseRealm otherRealm = objectProxy.d3().c;
        if (otherRealm.b_3 != realm.b_3) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }

        if (otherRealm.c.c.equals(realm.c.c)) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext
            localContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Banner) cachedRealmObject;
    }

    Banner realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.j.g(Banner.class);
      long pkColumnIndex = columnInfo._IDIndex;
      String value = object.get_ID();
      long rowIndex = table.c(pkColumnIndex, value);
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.k(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          localContext.a = realm;
          localContext.b = row;
          localContext.c = columnInfo;
          localContext.d = false;
          localContext.e = excludeFields;
          realmObject = new BannerRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          localContext.a();
        }
      }
    }
    if (canUpdate) {
      // Write all field values over the existing row
      Table table = realm.j.g(Banner.class);
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);
      builder.g(columnInfo._IDIndex, object.get_ID());
      builder.a(columnInfo.idIndex, object.getId());
      builder.a(columnInfo.moduleIndex, object.getModule());
      builder.g(columnInfo.imageIndex, object.getImage());
      builder.g(columnInfo.imageNameIndex, object.getImageName());
      builder.a(columnInfo.destinationIndex, object.getDestination());
      builder.a(columnInfo.typeIndex, object.getType());
      builder.a(columnInfo.isShowIndex, object.getIsShow());
      builder.a(columnInfo.showAtIndex, object.getShowAt());
      builder.a(columnInfo.isClickIndex, object.getIsClick());
      builder.a(columnInfo.clickAtIndex, object.getClickAt());
      builder.q();
      return realmObject;
    } else {
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        return (Banner) cachedRealmObject;
      } else {
        Table table = realm.j.g(Banner.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.g(columnInfo._IDIndex, object.get_ID());
        builder.a(columnInfo.idIndex, object.getId());
        builder.a(columnInfo.moduleIndex, object.getModule());
        builder.g(columnInfo.imageIndex, object.getImage());
        builder.g(columnInfo.imageNameIndex, object.getImageName());
        builder.a(columnInfo.destinationIndex, object.getDestination());
        builder.a(columnInfo.typeIndex, object.getType());
        builder.a(columnInfo.isShowIndex, object.getIsShow());
        builder.a(columnInfo.showAtIndex, object.getShowAt());
        builder.a(columnInfo.isClickIndex, object.getIsClick());
        builder.a(columnInfo.clickAtIndex, object.getClickAt());

        UncheckedRow row = builder.n();
        BaseRealm.RealmObjectContext localContext1 = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        RealmSchema schema = realm.j;
        schema.a();
        ColumnInfo columnInfo1 = schema.f_3.a(Banner.class);
        List<String> excludeFields = Collections.emptyList();
        localContext1.a = realm;
        localContext1.b = row;
        localContext1.c = columnInfo1;
        localContext1.d = false;
        localContext1.e = excludeFields;
        realmObject = new BannerRealmProxy();
        localContext1.a();
        cache.put(object, (RealmObjectProxy) realmObject);
        return realmObject;
      }
    }
  }

  public static BannerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new BannerColumnInfo(schemaInfo);
  }

  @Override
  public ProxyState<?> d3() {
    return proxyState;
  }
  @SuppressWarnings("all")
  public static final class BannerColumnInfo extends ColumnInfo {
    public long _IDIndex;
    public long idIndex;
    public long moduleIndex;
    public long imageIndex;
    public long imageNameIndex;
    public long destinationIndex;
    public long typeIndex;
    public long isShowIndex;
    public long showAtIndex;
    public long isClickIndex;
    public long clickAtIndex;

    public BannerColumnInfo(OsSchemaInfo schemaInfo) {
      super(11, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Banner");
      _IDIndex = a("_ID", "_ID", objectSchemaInfo);
      idIndex = a("id", "id", objectSchemaInfo);
      moduleIndex = a("module", "module", objectSchemaInfo);
      imageIndex = a("image", "image", objectSchemaInfo);
      imageNameIndex = a("imageName", "imageName", objectSchemaInfo);
      destinationIndex = a("destination", "destination", objectSchemaInfo);
      typeIndex = a("type", "type", objectSchemaInfo);
      isShowIndex = a("isShow", "isShow", objectSchemaInfo);
      showAtIndex = a("showAt", "showAt", objectSchemaInfo);
      isClickIndex = a("isClick", "isClick", objectSchemaInfo);
      clickAtIndex = a("clickAt", "clickAt", objectSchemaInfo);
    }

    // Copies all column keys from one column info into another
    @Override
    public final void b(ColumnInfo rawSource, ColumnInfo rawDestination) {
      BannerColumnInfo source = (BannerColumnInfo) rawSource;
      BannerColumnInfo destination = (BannerColumnInfo) rawDestination;
      destination._IDIndex = source._IDIndex;
      destination.idIndex = source.idIndex;
      destination.moduleIndex = source.moduleIndex;
      destination.imageIndex = source.imageIndex;
      destination.imageNameIndex = source.imageNameIndex;
      destination.destinationIndex = source.destinationIndex;
      destination.typeIndex = source.typeIndex;
      destination.isShowIndex = source.isShowIndex;
      destination.showAtIndex = source.showAtIndex;
      destination.isClickIndex = source.isClickIndex;
      destination.clickAtIndex = source.clickAtIndex;
    }
  }
	
	@Override
	public boolean equals(Object obj) {
		//noinspection SimplifiableIfStatement
		if (this == obj) return true;
		if (obj == null || obj.getClass() != BannerRealmProxy.class) return false;

		BannerRealmProxy other = (BannerRealmProxy) obj;
		BaseRealm realm = this.proxyState.c;
		BaseRealm otherRealm = other.proxyState.c;
		String path = realm.c.c;
		String otherPath = otherRealm.c.c;
		if (path != null ? !path.equals(otherPath) : otherPath != null) {
			return false;
		}
		if (realm.u() != otherRealm.u()) {
			return false;
		}
		if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
			return false;
		}
		String tableName = this.proxyState.b.i().i();
		String otherTableName = other.proxyState.b.i().i();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
			return false;
		}
		return this.proxyState.b.B() == other.proxyState.b.B();
	}

	@Override
	public int hashCode() {
		String path = this.proxyState.c.c.c;
		String tableName = this.proxyState.b.i().i();
		long rowKey = this.proxyState.b.B();
		return ((((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null
				? tableName.hashCode()
				: 0)) * 31) + ((int) ((rowKey >>> 32) ^ rowKey)));
	}
}
