#!/usr/bin/env bash
# Build step before compiling: lays out the sources the build compiles, unpacks the AARs that
# Maven fetched, and has Debian's aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
framework=$1
t=$root/target
cd "$root"

# 1. src/main/java less the files that build/excluded-sources.txt lists (the text after '#' is the reason).
rm -rf "$t/app-src" && mkdir -p "$t/app-src"
sed -E 's/[[:space:]]*#.*//; /^[[:space:]]*$/d' build/excluded-sources.txt | sort -u > "$t/excluded.lst"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - "$t/excluded.lst" | sed 's|^src/main/java/||' > "$t/included.lst"
(cd src/main/java && xargs -a "$t/included.lst" cp --parents -t "$t/app-src")

# 2. The AARs: classes into the class path, resources beside the app's.
mkdir -p "$t/classes" "$t/test-aar-classes"
rm -rf "$t/aar-res" && mkdir -p "$t/aar-res"
packages=()
res_args=()
for aar in "$t"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (core-ktx's ViewGroup.children, say) through its module file.
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects some AAR values as shipped.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g; s|(<attr name="android:[^"]+") format="[^"]*"|\1|g; s|<attr format="[^"]*" (name="android:[^"]+")|<attr \1|g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] && continue
  tmp=$(mktemp -d)
  unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null && unzip -q -o "$tmp/classes.jar" -d "$t/test-aar-classes" -x 'META-INF/*'
  rm -rf "$tmp"
done

# 3. R for the app and the libraries, and the resource apk.
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$framework" -m -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/app.ap_"

# 4. Where Robolectric finds them.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.selfwork.android
PROPS
