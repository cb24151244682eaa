#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied, makes R with
# Debian's aapt, builds native-lib for the host JVM and writes Robolectric's test config.
# Usage: bash build/android.sh JAVA_HOME   (from the project's root)
set -euo pipefail
java_home=$1
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/native" "$t/aar/res"

res_args=(-S src/main/res)
packages=()
for aar in "$t"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/res/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
  if [ -d "$dir/res" ]; then
    # aapt 10 does not know the <id name="x"/> short form.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# AARs that only the tests use go onto the test class path.
for aar in "$t"/aar/all/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "$t/aar/test" 2>/dev/null && unzip -qo "$t/aar/test/classes.jar" -x 'META-INF/*' -d "$t/test-classes" || true
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$t/native/libnative-lib.so" src/main/cpp/native-lib.c

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zaldefen.changer
PROPS
