CREATE TABLE IF NOT EXISTS component (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    code VARCHAR(64),
    description VARCHAR(255),
    url VARCHAR(255),
    state INT,
    is_index INT,
    menu_sort INT,
    show_name VARCHAR(64),
    parent_id BIGINT NOT NULL DEFAULT 0,
    type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS role_component (
    role_id BIGINT NOT NULL,
    component_id BIGINT NOT NULL,
    PRIMARY KEY (role_id, component_id)
);

CREATE TABLE IF NOT EXISTS merchant_component (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    code VARCHAR(64),
    description VARCHAR(255),
    url VARCHAR(255),
    state INT,
    is_index INT,
    menu_sort INT,
    plat INT,
    product_id BIGINT,
    parent_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS merchant (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    contact_name VARCHAR(64),
    contact_phone VARCHAR(20),
    logo_url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS store_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    merchant_id BIGINT NOT NULL,
    store_id BIGINT,
    realname VARCHAR(64),
    mobile_phone VARCHAR(20),
    sex VARCHAR(8),
    portrait VARCHAR(255),
    status VARCHAR(16) NOT NULL
);

CREATE TABLE IF NOT EXISTS merchant_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    merchant_id BIGINT NOT NULL,
    store_user_id BIGINT,
    username VARCHAR(64) NOT NULL UNIQUE,
    password CHAR(64),
    open_id VARCHAR(32),
    type VARCHAR(16)
);
