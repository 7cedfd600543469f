#!/bin/bash
# Unpacks the AARs, runs aapt once for R and the resource apk, and writes Robolectric's test config.
set -e
TARGET=target
mkdir -p $TARGET/aar $TARGET/classes $TARGET/generated-sources/r $TARGET/test-classes/com/android/tools
RES="-S src/main/res"
PKGS="com.module.base:com.module.common:com.module.chart"
for a in $TARGET/aars/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    d=$TARGET/aar/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $TARGET/classes
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
done
# test-only AARs (androidx.test for Robolectric): classes only
for a in $TARGET/test-aars/*.aar; do
    [ -e "$a" ] && [ ! -e "$TARGET/aars/$(basename "$a")" ] || continue
    unzip -qo "$a" classes.jar -d $TARGET/test-aar && unzip -qo $TARGET/test-aar/classes.jar -d $TARGET/test-classes && rm $TARGET/test-aar/classes.jar
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $TARGET/generated-sources/r \
    --extra-packages "$PKGS" -F $TARGET/resources.ap_
BASE=$(pwd)
cat > $TARGET/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$BASE/$TARGET/resources.ap_
android_custom_package=com.jaldedex.trade
CONF
