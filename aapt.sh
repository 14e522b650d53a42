#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that it copied to target/aars,
# merges their classes, and links the app's resources with every library's in one aapt run, which
# writes R for the app and for each library package. Robolectric finds the linked resources
# through com/android/tools/test_config.properties.
set -e
t=target
rm -rf $t/aar $t/aar-classes $t/aar-test-classes $t/generated-sources/r
mkdir -p $t/aar $t/aar-classes $t/aar-test-classes/com/android/tools $t/generated-sources/r
res=() packages=()
for scope in main test; do
    classes=$PWD/$t/aar-classes
    [ $scope = test ] && classes=$PWD/$t/aar-test-classes
    for aar in $(find $t/aars/$scope -name '*.aar' | sort); do
        version_dir=$(dirname "$aar")
        artifact=$(basename "$(dirname "$version_dir")")
        group=$(basename "$(dirname "$(dirname "$version_dir")")")
        dest=$t/aar/$group-$artifact
        unzip -qo "$aar" -d "$dest"
        for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ $scope = main ]; then
            [ -n "$(ls -A "$dest/res" 2>/dev/null)" ] && res+=(-S "$dest/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > $t/aar-test-classes/com/android/tools/test_config.properties
