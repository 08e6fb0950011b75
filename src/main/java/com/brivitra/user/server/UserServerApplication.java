/*
 * Scans the whole com.brivitra tree for Spring components, and for MyBatis mappers among the
 * interfaces marked @Mapper only, so unmarked interfaces such as RedisService are not proxied as
 * mappers.
 */
package com.brivitra.user.server;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动：建立上下文（连接 MariaDB 与 Redis、建表）后关闭
 */
@SpringBootApplication(scanBasePackages = "com.brivitra")
@MapperScan(basePackages = "com.brivitra", annotationClass = Mapper.class)
public class UserServerApplication {

    public static void main(String[] args) {
        // The context is closed as soon as run returns; @SpringBootTest uses this class only as
        // configuration and does not call main.
        SpringApplication.run(UserServerApplication.class, args).close();
    }
}
