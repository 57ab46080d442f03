// Stand-in for the Qiyu customer-service SDK's ProductDetail (com.qiyukf.unicorn.api): a product card
// sent into a chat; the project only passes it on (as null).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
