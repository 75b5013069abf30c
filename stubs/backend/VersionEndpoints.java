package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Version endpoints of the backend stand-in: version/checkVersion compares the version the app
 * sends in its device header with the released ones; download/{version} serves the newest
 * release's package.
 */
final class VersionEndpoints {

    private VersionEndpoints() {
    }

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("version/checkVersion", VersionEndpoints::checkVersion);
        endpoints.put("download/{}", VersionEndpoints::download);
    }

    static Object checkVersion(BackendRequest request) throws Exception {
        String version = request.device("version");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
            throw new BackendRequest.Failure(400, "unknown app version " + version);
        }
        BackendState state = request.state();
        boolean hasUpdate = BackendState.compareVersions(version, state.latestVersion) < 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasUpdate", hasUpdate);
        data.put("mustUpdate", BackendState.compareVersions(version, state.minimumVersion) < 0);
        data.put("description", hasUpdate ? state.releaseNotes : "");
        data.put("downloadUrl", hasUpdate ? "https://api.first-service.example/app/v1/download/" + state.latestVersion : null);
        data.put("newVersion", state.latestVersion);
        data.put("maintenanceStatus", state.maintenanceStatus);
        data.put("openAppMarket", false);
        return data;
    }

    /** The release's package, packed as an APK is (a zip): its version, then its release notes. */
    static Object download(BackendRequest request) throws Exception {
        String version = request.path().substring(request.path().lastIndexOf('/') + 1);
        if (!version.equals(request.state().latestVersion)) {
            throw new BackendRequest.Failure(BackendRequest.CODE_NOT_FOUND, "no release " + version);
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((version + "\n" + request.state().releaseNotes).getBytes(StandardCharsets.UTF_8));
        }
        return apk.toByteArray();
    }
}
