#!/usr/bin/env bash
# Unpacks the classes of each AAR dependency into target/classes and builds R and the
# resources apk with Debian's aapt (see ../shared/GUIDE.md, "Build recipe").
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/aar-res"
extra_res=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$T/aar-x/$name"
  unzip -qo "$aar" classes.jar -d "$T/aar-x/$name" || continue
  unzip -qo "$T/aar-x/$name/classes.jar" -d "$T/classes"
done
# Fresco's drawee carries the attributes that SimpleDraweeView reads.
for aar in "$T"/aar/com.facebook.fresco.drawee-*.aar; do
  rm -rf "$T/aar-res/drawee" && unzip -qo "$aar" 'res/*' -d "$T/aar-res/drawee"
  extra_res+=(-S "$T/aar-res/drawee/res" --extra-packages com.facebook.drawee)
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${extra_res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dalsaza.umgg\n' "$(pwd)/$T/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
