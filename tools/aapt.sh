#!/bin/sh
# Unpacks the aars that Maven copied to target/aars: their classes go to target/classes,
# their res folders and the project's own go through aapt into R classes and target/resources.ap_.
# R.id is pinned to the numbers of app.resources.ViewIds (tools/pin-ids.py).
set -e
out=$PWD/target
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools $out/pinned/values
python3 tools/pin-ids.py src/main/java/app/resources/ViewIds.java $out/pinned/values
res="-S src/main/res -S $out/pinned"
pkgs=""
for a in $out/aars/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd $out/classes && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
# keep the .kotlin_module files: Kotlin finds the aars' top-level functions through them
find $out/classes/META-INF -type f ! -name "*.kotlin_module" -delete
aapt package -f -m --auto-add-overlay --non-constant-id -J $out/generated-sources/r -M src/main/AndroidManifest.xml $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -F $out/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" > $out/test-classes/com/android/tools/test_config.properties
# Kotlin compiles against android-all ($1), whose android.annotation nullability it ignores (pom.xml); the SDK's android.jar,
# which a device build uses, marks Bundle.getString nullable: a copy of BaseBundle ahead of android-all carries androidx's.
mkdir -p $out/classes/android/os && python3 -c "import sys,zipfile; open('$out/classes/android/os/BaseBundle.class','wb').write(zipfile.ZipFile(sys.argv[1]).read('android/os/BaseBundle.class').replace(b'\0\35Landroid/annotation/Nullable;', b'\0\36Landroidx/annotation/Nullable;'))" "$1"
