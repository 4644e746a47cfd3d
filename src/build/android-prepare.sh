#!/bin/bash
# Does the Android steps that plain Maven can't: puts each AAR's classes on the class path, patches
# the AARs' resources for Debian's aapt (v1), makes the R classes and the resource package with aapt,
# writes Robolectric's test config, and lays out the sources to compile: src/main/java less the
# files named in the left-out list (argument 2; /dev/null compiles the whole tree).
set -euo pipefail
T=$1
LIST=$2
P=$(cd "$(dirname "$0")/../.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# the app's classes are compiled anew each time, so none of a file now left out stays behind
rm -rf "$T/classes" "$T/kotlin-classes"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for aar in "$T"/aar-files/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aars/$kind/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ] || [ "$kind" = main ]; then
      [ -f "$d/.done" ] || { rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar"); }
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
      done
    fi
    [ -f "$d/.done" ] && continue
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
        's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
         s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
         s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g'
    fi
    touch "$d/.done"
  done
done

# R classes: the app's package, each AAR's package, and the library R packages the code imports
res_args=(-S "$P/src/main/res")
pkgs=(com.kwai.inch com.kwai.component.clip com.velbeno.gifshow.album com.kwai.module.camera com.kwai.yoda)
for d in "$T"/aars/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml" 2>/dev/null || true)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d "$P/src/main/assets" ] && assets=(-A "$P/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.drarotro.inch
PROPS

# the sources to compile: every file of src/main/java and stubs/ not named in the left-out list
# (a line names a file, or a folder ending in /, from the project's root; what follows # is the reason)
cd "$P"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" \
  | perl -ne 'chomp; my $e = quotemeta($_); print(m{/$} ? "^$e\n" : "^$e\$\n")' > "$T/left-out.re"
echo '^$' >> "$T/left-out.re"
find src/main/java stubs -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | { grep -v -f "$T/left-out.re" || true; } > "$T/built-sources.txt"
rm -rf "$T/src-built"; mkdir -p "$T/src-built"
for root in src/main/java stubs; do
  (cd "$root" && { grep "^$root/" "$T/built-sources.txt" || true; } | sed "s#^$root/##" | xargs -r cp --parents -t "$T/src-built")
done
echo "android-prepare: $(wc -l < "$T/built-sources.txt") source files in the build"
