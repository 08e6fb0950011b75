package com.brivitra.domain.upload.service;

import org.springframework.stereotype.Service;

/**
 * 文件上传服务：用户应用层持有，尚无调用
 */
@Service
public class UploadFileService {
}
