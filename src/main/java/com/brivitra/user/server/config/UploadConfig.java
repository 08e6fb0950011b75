/*
 * A Spring component whose three string fields are injected from the properties fileupload.system,
 * fastdfs.fdfs.tracker.path and fastdfs.access.path, and exposed through read-only getters.
 */
package com.brivitra.user.server.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UploadConfig {
    /**
     * 系统名
     */
    @Value("${fileupload.system:''}")
    private String uploadSystem;

    /**
     * FastDFS tracker 地址
     */
    @Value("${fastdfs.fdfs.tracker.path:''}")
    private String fastdfsTrackerPath;

    /**
     * Read from fastdfs.access.path and returned as-is by getFastdfsAccessPath.
     */
    @Value("${fastdfs.access.path:''}")
    private String fastdfsAccessPath;

    public String getUploadSystem() {
        return uploadSystem;
    }

    public String getFastdfsTrackerPath() {
        return fastdfsTrackerPath;
    }

    public String getFastdfsAccessPath() {
        return fastdfsAccessPath;
    }
}
