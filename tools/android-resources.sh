#!/bin/bash
# Unpacks the AARs, runs aapt once for R and the resource apk, and writes Robolectric's test config.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES="-S src/main/res"
PKGS="com.module.base:com.module.common:com.module.chart"
for a in $T/aars/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
done
# test-only AARs (androidx.test for Robolectric): classes only
for a in $T/test-aars/*.aar; do
    [ -e "$a" ] && [ ! -e "$T/aars/$(basename "$a")" ] || continue
    unzip -qo "$a" classes.jar -d $T/test-aar && unzip -qo $T/test-aar/classes.jar -d $T/test-classes && rm $T/test-aar/classes.jar
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$PKGS" -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.jaldedex.trade
CONF
