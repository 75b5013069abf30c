package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Version endpoints of the backend stand-in: version/checkVersion compares the version the app
 * sends in its device header with the released ones.
 */
final class VersionEndpoints {

    private VersionEndpoints() {
    }

    static void register(Map<String, Endpoint> endpoints) {
        endpoints.put("version/checkVersion", VersionEndpoints::checkVersion);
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
        data.put("downloadUrl", hasUpdate ? "https://api.first-service.example/download/" + state.latestVersion : null);
        data.put("newVersion", state.latestVersion);
        data.put("maintenanceStatus", state.maintenanceStatus);
        data.put("openAppMarket", false);
        return data;
    }
}
