package app.resources;

import java.lang.reflect.Field;
import org.junit.Test;
import plus.talnerio.R;
import static org.junit.Assert.assertEquals;

public class ViewIdsTest {
  // The code reads view ids both as ViewIds.x and as R.id.x: the two must be one number.
  @Test public void rIdKeepsEveryViewIdsNumber() throws Exception {
    for (Field f : ViewIds.class.getFields()) {
      // The field name is the message, so a failure names the mismatched id.
      assertEquals(f.getName(), f.getInt(null), R.id.class.getField(f.getName()).getInt(null));
    }
  }
}
