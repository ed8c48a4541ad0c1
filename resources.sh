#!/bin/bash
# Does at generate-sources what Gradle's Android plugin would: puts the AARs' classes on the class
# path, makes R and the resource apk with Debian's aapt2 against Debian's framework-res.apk, and
# tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/res" "$T/generated-sources/r"
mkdir -p "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
links=()
packages=()
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/res/$name
    unzip -qo "$aar" -d "$dir"
    out=$T/test-classes
    [ -e "$T/aar/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.zip"
        links+=(-R "$dir.zip")
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml "${links[@]}" -R "$T/res/app.zip" --auto-add-overlay \
    -A src/main/assets --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.fendelin.yoskarsarante
PROPERTIES
