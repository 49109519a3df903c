package com.prinoren.core.common.util

import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.declaredMemberProperties

object ReflectUtil {
    /**
     * 生成一个类的实例
     * 注意：className要带入类的包名
     */
    fun <T : Any> createInstanceOfClass(className: String): T? {
        // Needs a no-argument or all-optional constructor, otherwise createInstance throws.
        return (Class.forName(className).kotlin as KClass<T>).createInstance()
    }

    /**
     * 获取 object 声明的单例对象，不是 object 时抛出异常
     */
    fun <T> getInstanceOfObject(className: String): T {
        return Class.forName(className).kotlin.objectInstance!! as T
    }

    /**
     * 从类的伴生对象中读取指定属性的值
     */
    private fun <T> getCompanionObject(className: String, filedName: String = "instance"): T? {
        val classKClass = Class.forName(className).kotlin
        for (kc in classKClass.nestedClasses) {
            val qname = kc.qualifiedName
            // Matches only a companion named Companion.
            if (qname?.endsWith("$className.Companion") == true) {
                val companionInstance = kc.objectInstance
                for (property in kc.declaredMemberProperties) {
                    if (property.name == filedName) {
                        return property.call(companionInstance) as T
                    }
                }
            }
        }
        return null
    }

    /**
     * 获取类的实例对象
     * 依次尝试静态 get 方法、伴生对象属性、object 单例
     */
    fun <T> getClassInstance(className: String, filedName: String = "instance"): T {
        // Builds the getter name, e.g. "instance" becomes "getInstance". An empty filedName throws
        // here, outside the try.
        val getMethodName = "get${filedName.substring(0, 1).uppercase()}${filedName.substring(1, filedName.length)}"
        val c = Class.forName(className)
        return try {
            // An exception thrown inside the getter is rethrown. Any other failure, such as no such
            // method or a non-static method, falls through to the companion property and then the
            // object lookup.
            c.getDeclaredMethod(getMethodName).invoke(c) as T
        } catch (e: InvocationTargetException) {
            throw e.targetException
        } catch (t: Throwable) {
            getCompanionObject(className, filedName) ?: getInstanceOfObject(className)
        }
    }

    /**
     * 执行一个对象的方法
     *
     * @param any        对象
     * @param methodName 需要被执行的方法名称
     * @param args       参数名到参数值的映射
     * @return 方法的返回值
     */
    fun runMethod(any: Any, methodName: String, args: Map<String, Any>? = null): Any? {
        val argMap = args ?: mapOf()
        // Only functions declared on the runtime class itself, not inherited ones.
        any::class.declaredFunctions.forEach {
            if (it.name == methodName) {
                val parameters = it.parameters
                // Parameters include the receiver at index 0, so a method matches when its count
                // minus one equals the number of args.
                if ((parameters.size - 1) == argMap.size) {
                    val paramNum = parameters.size
                    if (paramNum == 1) {
                        return it.call(any)
                    }
                    val callArgs = mutableMapOf<KParameter, Any?>()
                    for (index in 0 until paramNum) {
                        if (index == 0) {
                            callArgs[parameters[index]] = any
                        } else if (argMap.containsKey(parameters[index].name)) {
                            callArgs[parameters[index]] = argMap[parameters[index].name]
                        } else {
                            // A parameter name absent from args moves on to the next function.
                            return@forEach
                        }
                    }
                    return it.callBy(callArgs)
                }
            }
        }
        return null
    }
}
