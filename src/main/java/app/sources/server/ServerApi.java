/*
 * Retrofit builds the implementation from these annotations. Each method returns a Call that does
 * nothing until it is executed or enqueued. The version and info files are both read as
 * ServerInfo.
 */
package app.sources.server;

import app.mods.core.main.model.CategoryData;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The content server's files, relative to the base URL of the client SourcesRepository builds.
 */
public interface ServerApi {

    @GET("version.json")
    Call<ServerInfo> getVersionInfo();

    @GET("info.json")
    Call<ServerInfo> getServerInfo();

    @GET("content.json")
    Call<CategoryData> getContent();
}
