package com.evvalio.jialetv.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Date;

/**
 * Realm友好的数据库操作类
 */
public class DataBaseUtil {

    /**
     * 在应用启动时初始化，设置默认配置信息
     */
    public static void initDataBase(Context context) {
        // Realm compares this schemaVersion with the version stored in the file and runs the
        // migration only when the file's version is lower. Raise it together with the migration
        // steps.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(context)
                .name("Jiagallery.realm") //数据库文件名称
                .schemaVersion(1) //当数据库结构发生变化, 更改这里, 线上可能存在多次数据库迁移，请分别迁移不同版本中的变化
                .migration(new Migration())
                .build();
        // Every Realm.getDefaultInstance() in this class opens this configuration, so this must
        // run before any other method here.
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Realm instances are counted per thread. This closes every reference opened on the calling
     * thread, the one it opens itself included.
     */
    public static void closeDataBase(){
        //在使用完成后需要对其进行关闭，不然可能会出现leak
        //所有创建的Realm实例都需要调用close()方法
        Realm realm = Realm.getDefaultInstance();
        while (!realm.isClosed()) {
            realm.close();
        }
    }


    /**
     * 增加或更新
     *
     * @param realmObject 数据库存储对象
     */
    public static <E extends RealmObject> E addOrUpdate(E realmObject) {
        // Writes need an open write transaction, hence begin and commit. copyToRealmOrUpdate needs
        // a primary key on E. A row with the same key is overwritten, otherwise a new row is
        // added.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        E managedObject = realm.copyToRealmOrUpdate(realmObject);
        realm.commitTransaction();
        // Returns the managed copy, not the argument. Later changes to realmObject are not stored.
        return managedObject;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, String fieldValue) {
        // findAll never returns null. With no match the result is empty. The result is live and
        // bound to the calling thread's Realm, so use it only on that thread while the instance is
        // open.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, int fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, long fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, Date fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, double fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }

    /**
     * 查询所有
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     */
    public static <E extends RealmObject> RealmResults<E> queryAll(Class<E> realmObjectClazz, String fieldName, float fieldValue) {
        // A float field is matched by exact equality, so a value that has been rounded differently
        // finds nothing.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmResults<E> realmResult = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findAll();
        realm.commitTransaction();
        return realmResult;
    }


    /**
     * 查询第一个
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     * @return 查询到的第一个结果
     */
    public static <E extends RealmObject> E queryFirst(Class<E> realmObjectClazz, String fieldName, float fieldValue) {
        // findFirst gives null when no row matches, so callers must check the result.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        E result = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findFirst();
        realm.commitTransaction();
        return result;
    }

    /**
     * 查询第一个
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     * @return 查询到的第一个结果
     */
    public static <E extends RealmObject> E queryFirst(Class<E> realmObjectClazz, String fieldName, String fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        E result = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findFirst();
        realm.commitTransaction();
        return result;
    }

    /**
     * 查询第一个
     *
     * @param realmObjectClazz 数据库存储对象
     * @param fieldName        查询的字段名
     * @param fieldValue       查询的字段值
     * @return 查询到的第一个结果
     */
    public static <E extends RealmObject> E queryFirst(Class<E> realmObjectClazz, String fieldName, int fieldValue) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        E result = realm.where(realmObjectClazz).equalTo(fieldName, fieldValue).findFirst();
        realm.commitTransaction();
        return result;
    }



}
