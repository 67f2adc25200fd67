#!/usr/bin/env bash
# The AARs and the pull-to-refresh apklib that Maven resolved (target/aars.txt) -> their classes into target/classes, their res (made readable by aapt 1)
# handed to aapt with the app's res; makes R for the app and every library, and the resource apk
# that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/aar
for f in $(tr ':' ' ' < $T/aars.txt); do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.apklib) [ -d $T/ptr ] || unzip -qo "$f" -d $T/ptr ;;
    *) [ -d $T/aar/$n ] || unzip -qo "$f" -d $T/aar/$n ;;
  esac
done
FW=/usr/share/android-framework-res/framework-res.apk
args=(); pkgs=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x "META-INF/*" 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$T/aar-res/$n
    rm -rf "$r"; cp -r "$d/res" "$r"
    find "$r" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$r" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    args+=(-S "$r")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d $T/ptr/res ]; then args+=(-S $T/ptr/res); pkgs+=(com.handmark.pulltorefresh.library); fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
